/*
 * Callbacks the feedback edit view uses to request a picture and report a finished commit.
 */
package com.zalnevan.feedback.helper

interface FeedbackEditViewAction {
    fun selectPictureAction()
    fun commitFeedbackComplete()
}
