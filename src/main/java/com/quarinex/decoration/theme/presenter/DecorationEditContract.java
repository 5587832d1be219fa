/*
 * Callback contract between the decoration theme screens and their presenter. Every callback has
 * an empty default body, so a screen overrides only the answers it handles. The presenter always
 * invokes them on the main thread and only while a view is attached.
 */
package com.quarinex.decoration.theme.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * The store decoration theme screens (a template's page list, the page editor) and their
 * presenter. Each screen implements the answers it uses; the others do nothing.
 */
public interface DecorationEditContract {

    interface View extends BSBaseView {
        /** The store's current template was stored under "current_template" (and its id under "current_id"). */
        default void onCurrentTemplateLoaded() {
        }

        /** The templates the store may use. */
        default void onTemplatesLoaded(java.util.List<com.quarinex.decoration.theme.model.DecorationTemplatesInfo> templates) {
        }

        /** The template as the server has it (JSON). */
        default void onLoadResult(String response) {
        }

        /**
         * Called after the template list or template detail request, on success and on failure,
         * but not after a re-login answer.
         */
        default void onLoadComplete() {
        }

        /** The template is now the store's current one. */
        default void onPublishSuccess(String templateId) {
        }

        /**
         * Receives the failure message of publishTemplate or updateCurrentTemplate.
         */
        default void onPublishFailed(String reason) {
        }

        default void onPublishError(String reason) {
        }

        /** The store switched to the edited template: its theme fields follow (updateTheme). */
        default void updateCurrentTheme() {
        }

        /**
         * Receives the same templateId that was passed to updateTheme.
         */
        default void onUpdateThemeSuccess(String templateId) {
        }

        /**
         * Receives the failure message of updateTheme.
         */
        default void showUpdateError(String error) {
        }

        /** The edited page of the current template was published. */
        default void onSavePageSuccess() {
        }

        /**
         * Receives the failure message of publishPage.
         */
        default void showSaveError(String errorMsg) {
        }

        /**
         * Receives the failure message of switchTemplate.
         */
        default void showPublishError(String error) {
        }
    }
}
