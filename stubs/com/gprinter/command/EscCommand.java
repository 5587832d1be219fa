package com.gprinter.command;

/**
 * Stand-in for the Gprinter SDK's EscCommand (vendor jar not available): only its ENABLE switch
 * is used.
 */
public class EscCommand {

    public enum ENABLE {
        OFF, ON
    }
}
