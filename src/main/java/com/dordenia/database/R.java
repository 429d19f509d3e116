package com.dordenia.database;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int database_init_china_city = 2131689472;
        public static final int database_init_festival_fixation = 2131689473;
        public static final int database_init_suit_avoid_day = 2131689474;
        public static final int database_init_suit_avoid_hour = 2131689475;

        private raw() {
        }
    }
}
