package ir.dalviro.successtools.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * One of LoginActivity's two pages; it holds no views of its own.
 */
public final class FragmentHelpers extends Fragment {
}
