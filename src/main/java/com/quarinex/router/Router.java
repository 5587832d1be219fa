package com.quarinex.router;
import com.quarinex.router.facade.Postcard;
public class Router {
    public static String lastPath;
    private static final Router I = new Router();
    public static Router getInstance() { return I; }
    public Postcard build(String path) { lastPath = path; return new Postcard(path); }
}
