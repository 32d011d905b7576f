package com.renratro.audit;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2131099785;

        private drawable() {
        }
    }


    public static final class mipmap {
        public static final int ic_launcher = 2131361792;

        private mipmap() {
        }
    }


    public static final class string {
        public static final int app_name = 2131492909;

        private string() {
        }
    }

    private R() {
    }
}
