package com.example.catlogdiary;

/**
 * Represents the component dependency trees in the Hilt graph.
 */
public final class CatLogDiaryApplication_ComponentTreeDeps {
}
