package com.alvefen.system;

/** The backend's address: the system property "alvefen.backend" (e.g. http://127.0.0.1:8080) when set, else the address the code names. */
public final class Backend {
    private Backend() {
    }

    public static String url(String address) {
        String host = System.getProperty("alvefen.backend");
        return host == null ? address : address.replaceFirst("^http://203\\.0\\.113\\.(10|7):8080", host);
    }
}
