package com.quarinex.basic.app;
public class UVBaseApplication extends ExApplication {
    public static UVBaseApplication instance;
}
