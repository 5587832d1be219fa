package com.quarinex.kwmoduleshare.fragment;

/**
 * A share panel without channel buttons (a share that goes straight to its channel); the screens
 * that share close it when they come back (tag "tag_fragment_share").
 */
public class KwShareEmptyFragment extends KwShareFragment {
}
