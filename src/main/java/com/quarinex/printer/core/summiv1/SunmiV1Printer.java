package com.quarinex.printer.core.summiv1;

import com.quarinex.printer.core.sunmiv2.SunmiV2Printer;

/**
 * Sunmi V1: the same inner printer service as the V2; the V1 reports no printer status, which
 * PrinterManager2.isNoStatusDevice tells by this type.
 */
public class SunmiV1Printer extends SunmiV2Printer {
}
