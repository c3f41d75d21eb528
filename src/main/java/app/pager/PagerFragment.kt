package app.pager

/**
 * Base of the models that a fragment pager shows; each model says which kind of page it needs.
 */
abstract class PagerFragment {
    abstract fun getFragmentType(): Int
}
