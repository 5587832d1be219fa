package com.quarinex.router.facade;
public class Postcard {
    private final String path;
    public Postcard(String path) { this.path = path; }
    public Object navigation(android.content.Context context) { return null; }
}
