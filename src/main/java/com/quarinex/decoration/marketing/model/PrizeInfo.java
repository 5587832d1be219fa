package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

/** One prize of a vote campaign ("rewards"), as the prize screen hands it to the vote forms; the forms only count them. */
public class PrizeInfo implements Serializable {
}
