/*
 * Single callback asking the host to load more feedback.
 */
package com.zalnevan.feedback.helper

interface FeedbackLoadMoreAction {
    fun loadMoreFeedback()
}
