package com.example.catlogdiary.presentation.ui.screens

import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.presentation.viewmodel.AppViewModel

/**
 * Action handler for selecting a cat from the list.
 * Selects the cat in the viewModel.
 *
 * @param viewModel The application view model.
 * @param cat The cat entity that was selected.
 */
class SelectCatAction(
    private val viewModel: AppViewModel,
    private val cat: CatEntity,
) : () -> Unit {
    /**
     * Selects the cat in the viewModel.
     */
    override fun invoke() {
        // Only the cat's id reaches the view model; no other field of this entity is used here.
        viewModel.selectCat(cat.id)
    }
}
