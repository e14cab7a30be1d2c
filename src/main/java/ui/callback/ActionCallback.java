package ui.callback;

/**
 * The two buttons of an error or confirmation sheet: the sheet calls onPrimaryAction for its
 * main button and onSecondaryAction for the other one. The screens implement them under other
 * names, so each name hands on to the next until one that a screen overrides.
 */
public interface ActionCallback {

    default void onPrimaryAction() { onConfirm(); }

    default void onConfirm() { onConfirmed(); }

    default void onConfirmed() { onPositiveAction(); }

    default void onPositiveAction() { onPositiveClick(); }

    default void onPositiveClick() {
    }

    default void onSecondaryAction() { onCancel(); }

    default void onCancel() { onDismissed(); }

    default void onDismissed() { onNegativeAction(); }

    default void onNegativeAction() { onNegativeClick(); }

    default void onNegativeClick() { onClose(); }

    default void onClose() {
    }
}
