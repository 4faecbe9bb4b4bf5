/*
 * Two list layout choices: grid or linear.
 */
package app.ads.manager;

public enum LayoutMode {
  GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER;
}
