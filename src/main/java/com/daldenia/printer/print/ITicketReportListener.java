/*
 * Marker interface that declares no methods, so implementing it adds only the type.
 */
package com.daldenia.printer.print;

public interface ITicketReportListener {
}
