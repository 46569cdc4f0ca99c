package ir.dalviro.successtools.ui.fragments;

/**
 * This class has no members, and being final it can't be subclassed.
 */
public final class FragmentHelpers {
}
