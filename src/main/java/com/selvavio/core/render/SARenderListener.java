/*
 * Render ad listener that declares no callbacks beyond the base listener's.
 */
package com.selvavio.core.render;

import com.selvavio.base.SABaseADListener;

public interface SARenderListener extends SABaseADListener {

}
