/*
 * Declares only AdviserInfo; the outer class has no members.
 */
package com.quarinex.bbkf.model;

/** The chat server's answer about a parenting adviser (filled from its JSON). */
public class KWIMParentingAdviserResponse {

    /** The adviser: profile text and consultation hours. */
    public static class AdviserInfo {
        /**
         * Both values are set only by the parser, as there are no setters; either may be null.
         */
        private String profile;
        private String consultationTime;

        public String getProfile() {
            return profile;
        }

        public String getConsultationTime() {
            return consultationTime;
        }
    }
}
