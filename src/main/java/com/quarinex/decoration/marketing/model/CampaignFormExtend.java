/*
 * Adds group-rule members to the extend shared by group buying and bargain, plus long overloads
 * for the pick-up window so that screens can pass epoch seconds held in a long.
 */
package com.quarinex.decoration.marketing.model;

/** The extend of a group buying or bargain: the campaign extend with the group rules (piece together, auto join, detail, coupon send time). */
public class CampaignFormExtend extends ExtendBean {
    private boolean piece_together;
    private boolean auto_join;
    private String group_buying_detail;
    private int ticket_send_time;
    /**
     * This display is a String, while CampaignFormRequest keeps its own long display; the two are
     * separate fields.
     */
    private String display;

    public boolean isPiece_together() {
        return piece_together;
    }

    public void setPiece_together(boolean piece_together) {
        this.piece_together = piece_together;
    }

    public boolean isAuto_join() {
        return auto_join;
    }

    public void setAuto_join(boolean auto_join) {
        this.auto_join = auto_join;
    }

    public String getGroup_buying_detail() {
        return group_buying_detail;
    }

    public void setGroup_buying_detail(String group_buying_detail) {
        this.group_buying_detail = group_buying_detail;
    }

    public int getTicket_send_time() {
        return ticket_send_time;
    }

    public void setTicket_send_time(int ticket_send_time) {
        this.ticket_send_time = ticket_send_time;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    /** The pick-up window in epoch seconds. */
    public void setBuy_start_time(long seconds) {
        // The cast keeps the low 32 bits: epoch seconds up to 2147483647 pass unchanged, and
        // larger values wrap.
        setBuy_start_time((int) seconds);
    }

    public void setBuy_end_time(long seconds) {
        setBuy_end_time((int) seconds);
    }
}
