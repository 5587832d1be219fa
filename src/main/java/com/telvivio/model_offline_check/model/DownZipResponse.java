package com.telvivio.model_offline_check.model;

/** The answer of the stock-count download call ({@code alviria.AlviRiaApi.requestDownloadZip}); nothing in the code reads it yet. */
public class DownZipResponse {
}
