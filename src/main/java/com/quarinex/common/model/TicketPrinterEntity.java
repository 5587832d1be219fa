package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Answer {code, msg, success} of the print-lock endpoint: success means this device may print the order. */
public class TicketPrinterEntity extends ExBaseEntity {
}
