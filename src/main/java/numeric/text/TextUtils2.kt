package numeric.text

/**
 * Declares no members of its own; all behaviour comes from a_2.
 */
open class TextUtils2: a_2() {

}
