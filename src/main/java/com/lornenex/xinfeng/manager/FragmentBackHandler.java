/*
 * Contract for answering a back press with a boolean result.
 */
package com.lornenex.xinfeng.manager;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
