package app.adapter;

/**
 * Slot of the gift panel (PelmeRelDialog.panelHolder) for the holder of its current page; the
 * program sets none, so it stays empty.
 */
public final class PanelHolder {
}
