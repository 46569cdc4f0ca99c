package ir.dalviro.successtools.adapters;

/**
 * The name AddBoardActivity uses for the row listener that the adapters take: the same callbacks
 * as OnItemActionListener.
 */
public interface ItemClickListener extends OnItemActionListener {
}
