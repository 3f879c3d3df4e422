/*
 * Declares an empty class with no fields or methods; nothing here reads barcodes.
 */
package org.fenrivio.fragments;

public class BarCodeReader {
}
