package com.quarinex.component.function.statistic;

import java.io.Serializable;

/** A configured tracking point of a view, handed on to the next screen in its intent. */
public class ReportPoint implements Serializable {
}
