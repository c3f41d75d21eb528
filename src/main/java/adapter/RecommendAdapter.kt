package adapter

/** SearchActivity's recommended fonts, shown like its results. */
typealias RecommendAdapter = FontListAdapter
