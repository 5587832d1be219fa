/*
 * Marker event; ButlerService hides its window and records background state when it arrives.
 */
package com.quarinex.kwmoduleai.ai;

import events.ActivityBackgroundMarker;

public class KWAIBackGroundEvent implements ActivityBackgroundMarker{}
