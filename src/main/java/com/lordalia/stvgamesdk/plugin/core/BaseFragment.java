/*
 * Abstract base for module fragments, adding nothing to YTSFragment.
 */
package com.lordalia.stvgamesdk.plugin.core;

import com.lordalia.stvgamesdk.plugin.framework.fragment.YTSFragment;

public abstract class BaseFragment extends YTSFragment {
}
