package adapter

/** Gap (RULES_GAPS): SearchActivity's recommended fonts, shown like its results. */
typealias RecommendAdapter = FontListAdapter
