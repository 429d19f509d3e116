// Stand-in for the MobTech push SDK (not served by any registry): a custom (silent) push message.
package com.mob.pushsdk;

import java.io.Serializable;

public class MobPushCustomMessage implements Serializable {
}
