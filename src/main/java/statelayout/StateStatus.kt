package statelayout

/**
 * These are the four states passed as status to the StateHandler calls.
 */
enum class StateStatus {

    /**
     * 加载中状态
     */
    LOADING,

    /**
     * 空视图页
     */
    EMPTY,

    /**
     * 报错页
     */
    ERROR,

    /**
     * 内容页
     */
    CONTENT
}
