package com.draralio.sdk.ylad.engine.third;

import com.draralio.sdk.ylad.entity.AdBottom;

/**
 * Picks the third-party SDK of a unit by its source (alli): 1000-1999 and the older 21, 22 and 29
 * are GDT, 3000-3999 and the older 26 Kuaishou; other sources have no SDK here.
 */
public class ThirdEngineFactory {
    private static final ThirdEngineFactory FACTORY = new ThirdEngineFactory();

    public static ThirdEngineFactory getFactory() {
        return FACTORY;
    }

    public ThirdEngine createThirdEngine(AdBottom adBottom) {
        int alli = adBottom.getAlli();
        // Integer division picks the thousand: 1005 gives 1 (GDT), 3012 gives 3 (Kuaishou), and
        // 2001 matches neither and gets null.
        if (alli / 1000 == 1 || alli == 21 || alli == 22 || alli == 29) {
            return new ThirdEngine(adBottom, true);
        }
        if (alli / 1000 == 3 || alli == 26) {
            return new ThirdEngine(adBottom, false);
        }
        return null;
    }
}
