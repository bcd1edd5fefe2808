/*
 * Shows the cat settings screen: a form that adds a cat and a list of the cats already stored,
 * each with a delete button. The list comes from the view model's cats flow, collected as Compose
 * state. The form fields live in remembered local state. The image picker writes the chosen Uri
 * into that state. Pressing Add Cat reads every field and passes them to the view model's addCat
 * in one call. Each list row is drawn by the private card composable, which calls deleteCat with
 * that cat's id.
 */
package com.example.catlogdiary.presentation.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.presentation.viewmodel.AppViewModel
import java.io.File

/**
 * Draws one cat row: a round 48dp avatar with the name and details to its right, and a delete
 * button pushed to the far end by SpaceBetween.
 */
@Composable
private fun SettingsCardContent(
    viewModel: AppViewModel,
    cat: CatEntity,

) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFFECE8)),
                contentAlignment = Alignment.Center
            ) {
                // A non-null avatarPath is treated as a local file path and loaded through File. A
                // null path shows the tinted Person icon on the same pale circle instead.
                if (cat.avatarPath != null) {
                    AsyncImage(
                        model = File(cat.avatarPath),
                        contentDescription = cat.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Icon(
                        Icons.Default.Person,
                        contentDescription = "fallback avatar",
                        tint = Color(0xFFE76F51)
                    )
                }
            }
            Spacer(Modifier.width(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = cat.name,
                    color = Color(0xFF264653),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                // Joins breed and age into one line. For example, breed "Siamese" and age 3 give
                // "Siamese | 3 years". An empty breed leaves the line starting with " | ".
                Text(
                    text = "${cat.breed} | ${cat.age} years",
                    color = Color(0xFF264653).copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
            }
        }
        // Only passes the id to the view model. The row goes away only when the cats flow emits a
        // list without that cat.
        IconButton(onClick = { viewModel.deleteCat(cat.id) }) {
            Icon(
                Icons.Default.Delete,
                contentDescription = "Discard",
                tint = Color(0xFF264653)
            )
        }
    }
}

/**
 * Every cat, each with its delete button, and a form that adds one. The name is required and the
 * age must be a whole number; otherwise nothing is saved.
 */
@Composable
fun SettingsScreen(viewModel: AppViewModel = hiltViewModel()) {
    // Each new emission of the cats flow recomposes the screen and rebuilds the list below.
    val cats by viewModel.cats.collectAsState()
    // These are held with remember, not rememberSaveable, so the typed values last across
    // recompositions but are lost when the activity is recreated.
    var name by remember { mutableStateOf("") }
    var breed by remember { mutableStateOf("") }
    var age by remember { mutableStateOf("") }
    var sterilised by remember { mutableStateOf(false) }
    var gender by remember { mutableStateOf("Unknown") }
    var microchipId by remember { mutableStateOf("") }
    var activity by remember { mutableStateOf("Moderate") }
    var photo by remember { mutableStateOf<Uri?>(null) }
    // A cancelled pick returns null, which is ignored, so an earlier chosen photo stays.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) photo = uri
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFDFBF7))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            SectionCard("Add a Cat") {
                FormField(name, { name = it }, "Name")
                FormField(breed, { breed = it }, "Breed")
                FormField(age, { age = it }, "Age (years)", KeyboardType.Number)
                FormField(microchipId, { microchipId = it }, "Microchip ID")
                CheckRow("Sterilised", sterilised) { sterilised = it }
                Text("Gender", color = TextColor, fontSize = 13.sp)
                OptionChips(listOf("Male", "Female", "Unknown"), gender) { gender = it }
                Text("Activity level", color = TextColor, fontSize = 13.sp)
                OptionChips(listOf("Low", "Moderate", "High"), activity) { activity = it }
                // The label only shows whether a photo is held. Picking again replaces the old
                // Uri.
                FormButton(if (photo == null) "Pick Photo" else "Photo Picked") {
                    picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
                FormButton("Add Cat") {
                    // The age is trimmed, then parsed. For example, " 4 " gives 4, while "4.5",
                    // "four" or an empty field give null, and nothing is saved.
                    val years = age.trim().toIntOrNull()
                    // Only the name and age are checked. Breed and microchip ID may be empty and
                    // are passed as trimmed empty strings.
                    if (name.isNotBlank() && years != null) {
                        viewModel.addCat(name.trim(), breed.trim(), years, sterilised, gender, microchipId.trim(), activity, photo)
                        // Only a successful add clears the form. Gender and activity are not
                        // reset, so the next cat starts with the last choices.
                        name = ""
                        breed = ""
                        age = ""
                        microchipId = ""
                        sterilised = false
                        photo = null
                    }
                }
            }
        }
        item {
            Text("Your Cats", color = TextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        // Keying by id lets Compose keep each row's identity when cats are added or deleted. The
        // content type function returns null for every row.
        items(cats, key = { it.id }, contentType = SettingsScreenItemsDefault) { cat ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // The same view model is handed down so the row's delete button reaches deleteCat
                // directly.
                SettingsCardContent(viewModel, cat)
            }
        }
    }
}
