// Stands in for Cocoa's NSData, a document's saved form, which only MyDocument's signatures name.
package com.apple.cocoa.foundation;

public class NSData
{
}
