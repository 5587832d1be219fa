package com.quarinex.kidim.bi.ai.activity;

import com.quarinex.kidim.ui.KTalkChatActivity;

/**
 * A conversation with the AI robot (cmd imairobot): the customer-service chat of KTalkChatActivity,
 * opened with the link's extras (targetId, businesskey, ...); a robot contact's quick actions
 * (KWAIActionDetailResponse) show in it and open their links.
 */
public class KWIMAIChatActivity extends KTalkChatActivity {
}
