/*
 * Creates one Printer for a device kind; DefaultPrinterFactory, for example, gives the LPK130
 * driver.
 */
package printing;

/**
 * Builds the printer of one device kind.
 */
public interface PrinterFactory {

    Printer createPrinter();
}
