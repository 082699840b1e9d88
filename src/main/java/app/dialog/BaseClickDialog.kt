/*
 * Concrete dialog with no overrides, so it behaves exactly like the base alert.
 */
package app.dialog

class BaseClickDialog : BaseDialogFragment()
