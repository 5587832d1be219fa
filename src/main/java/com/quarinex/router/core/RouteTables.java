/*
 * Collects route tables into one lookup. load builds a list of table class names without
 * duplicates: the fixed module list first, then whatever the class path lists in the table
 * package. It creates each table, lets IRouteRoot tables fill themselves, keeps the RouteFinder
 * ones, and then creates the cmd-value objects. find asks the tables in load order and falls back
 * to the cmd-value objects, which are called directly or by reflection. Every public method locks
 * the instance, so a lookup waits for a load that is still running.
 */
package com.quarinex.router.core;

import com.quarinex.router.facade.template.IRouteRoot;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import v8.RouteFinder;

/**
 * Finds and loads every route table: the classes com.quarinex.android.annotation.routes.KW$$KRoute$$module
 * (IRouteRoot.loadInto, then RouteFinder.kwFindValueByCmd), by the module names below and by
 * listing that package on the class path, plus the cmd-value lists the parts keep under their own
 * names (any class with kwFindValueByCmd(String)).
 */
public final class RouteTables {

    public static final String TABLE_PACKAGE = "com.quarinex.android.annotation.routes";
    /**
     * Table class names are this prefix plus a module name, e.g. KW$$KRoute$$main; addIfTable also
     * relies on it to tell tables from nested classes.
     */
    public static final String TABLE_PREFIX = "KW$$KRoute$$";

    /** Module tables looked up by name (a table not in this list is still found on the class path). */
    static final String[] MODULES = {
            "module_pos", "module_printer", "module_tool", "universalmedia", "cmstemplate", "daldenia_component",
            "main", "login", "shell", "home", "screen", "setstore", "tool", "workbench", "mine",
            "material", "decoration", "im", "bbkf", "printer", "daldenia_printer",
            "cloudprinter", "comment", "onlineops", "activitybar", "daldenia_app", "businessbase",
            "model_offline_check", "furniture", "common", "template", "h5", "lsgc", "album",
    };

    /** Cmd-value lists that register themselves by annotation in their own modules. */
    static final String[] CMD_VALUE_CLASSES = {
            "com.quarinex.common.communication.im.KWIMCmdValues",
            "com.quarinex.common.b2bcommunication.im.KWIMCmdValues_B2B",
    };

    /**
     * Only tables that are RouteFinder instances; they are asked in the order load met them, so a
     * key present in two tables resolves to the earlier one.
     */
    private final List<RouteFinder> tables = new ArrayList<>();
    /**
     * Searched front to back by findByCmdValue; addCmdValue puts new objects ahead of those load
     * appended.
     */
    private final List<Object> cmdValues = new ArrayList<>();
    private boolean loaded;

    public synchronized void load(ClassLoader loader) {
        if (loaded) {
            return;
        }
        // Set before any work, so a load that fails part-way is never retried, and a second call,
        // even with another class loader, does nothing.
        loaded = true;
        // Insertion order keeps named modules ahead of scanned ones, and a scanned name that is
        // also in MODULES is loaded only once.
        Set<String> names = new LinkedHashSet<>();
        for (String module : MODULES) {
            names.add(TABLE_PACKAGE + "." + TABLE_PREFIX + module);
        }
        names.addAll(scan(loader));
        for (String name : names) {
            try {
                // Initialises the class with the given loader; an error in its static setup lands
                // in the Throwable branch and is only logged.
                Class<?> cls = Class.forName(name, true, loader);
                Object table = cls.newInstance();
                // A table that is an IRouteRoot but not a RouteFinder is filled yet never searched
                // by find.
                if (table instanceof IRouteRoot) {
                    ((IRouteRoot) table).loadInto();
                }
                if (table instanceof RouteFinder) {
                    tables.add((RouteFinder) table);
                }
            } catch (ClassNotFoundException ignored) {
                // the module is not in this build
            } catch (Throwable e) {
                System.err.println("router: route table " + name + " not loaded: " + e);
            }
        }
        for (String name : CMD_VALUE_CLASSES) {
            try {
                cmdValues.add(Class.forName(name, true, loader).newInstance());
            } catch (ClassNotFoundException ignored) {
            } catch (Throwable e) {
                System.err.println("router: cmd values " + name + " not loaded: " + e);
            }
        }
    }

    /**
     * Null is ignored. Inserting at index 0 means the last object added is asked first, ahead of
     * everything load created.
     */
    public synchronized void addCmdValue(Object cmdValue) {
        if (cmdValue != null) {
            cmdValues.add(0, cmdValue);
        }
    }

    /** The class registered for the key: route tables first, then the cmd-value lists. */
    public synchronized Class<?> find(String key) {
        // Null or empty keys never reach the tables or the cmd-value objects.
        if (key == null || key.length() == 0) {
            return null;
        }
        for (RouteFinder table : tables) {
            Class<?> cls = table.kwFindValueByCmd(key);
            if (cls != null) {
                return cls;
            }
        }
        return findByCmdValue(key);
    }

    /** The class the added cmd-value lists give for the key, or null. */
    public synchronized Class<?> findByCmdValue(String key) {
        for (Object finder : cmdValues) {
            Class<?> cls = callFinder(finder, key);
            if (cls != null) {
                return cls;
            }
        }
        return null;
    }

    /**
     * RouteFinder objects are called directly; anything else needs a public
     * kwFindValueByCmd(String), found by reflection. A missing method, a thrown exception or a
     * result that is not a Class all give null, so the search moves on to the next object.
     */
    private static Class<?> callFinder(Object finder, String key) {
        if (finder instanceof RouteFinder) {
            return ((RouteFinder) finder).kwFindValueByCmd(key);
        }
        try {
            Method m = finder.getClass().getMethod("kwFindValueByCmd", String.class);
            Object result = m.invoke(finder, key);
            return result instanceof Class ? (Class<?>) result : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lists class names in TABLE_PACKAGE where the loader exposes it as a directory (file URL) or
     * inside a jar (jar URL); other URL kinds add nothing. Any exception ends the scan and returns
     * the names found so far.
     */
    private static List<String> scan(ClassLoader loader) {
        List<String> found = new ArrayList<>();
        String dir = TABLE_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // The URL path is percent-encoded, so it is decoded first; listFiles gives
                    // null when the path is not a readable directory.
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            addIfTable(found, f.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        // Only direct children of the package count: for
                        // com/quarinex/android/annotation/routes/KW$$KRoute$$main.class the part
                        // after the directory and its slash, KW$$KRoute$$main.class, has no
                        // further slash, while entries of subpackages do and are skipped.
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            addIfTable(found, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no listing on this class loader (on a device the module names above serve)
        }
        return found;
    }

    private static void addIfTable(List<String> found, String fileName) {
        if (fileName.startsWith(TABLE_PREFIX) && fileName.endsWith(".class")) {
            String simple = fileName.substring(0, fileName.length() - ".class".length());
            // The prefix itself contains $, so the search starts after it: KW$$KRoute$$main.class
            // gives KW$$KRoute$$main, while a nested class file such as KW$$KRoute$$main$1.class
            // is rejected.
            if (simple.indexOf('$', TABLE_PREFIX.length()) < 0) {
                found.add(TABLE_PACKAGE + "." + simple);
            }
        }
    }
}
