// Stands in for Cocoa's NSButton: an AWT button, whose action the nib connects.
package com.apple.cocoa.application;

import java.awt.Button;

public class NSButton extends Button
{
}
