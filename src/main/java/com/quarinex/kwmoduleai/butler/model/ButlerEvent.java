package com.quarinex.kwmoduleai.butler.model;

/** The butler was switched or shown: open butler tips close. */
public class ButlerEvent {
}
