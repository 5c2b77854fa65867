// Stands in for Cocoa's NSWindowController, which is only handed to windowControllerDidLoadNib.
package com.apple.cocoa.application;

public class NSWindowController
{
}
