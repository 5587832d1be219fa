package com.quarinex.decoration.marketing.event;

/** The join-group (invite) settings of a campaign were switched off. */
public class CloseInviteDataEvent {
}
