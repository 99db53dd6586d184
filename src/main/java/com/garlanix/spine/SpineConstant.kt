/*
 * Holds compile-time string constants: one tag for each subject or scene, plus eight challenge
 * selection keys named challenge1 through challenge8. Because they are const values, they are
 * inlined wherever they are used.
 */
package com.garlanix.spine

object SpineConstant {


    const val CULTURE_TAG = "culture"

    const val SCIENCE_TAG = "science"

    const val MATH_TAG = "math"

    const val LOGIC_TAG = "logic"

    const val COGNITION_TAG = "cognition"

    const val CHINESE_TAG = "chinese"

    const val ENGLISH_TAG = "english"

    const val ANIMAL_TAG = "animal"

    const val PI_DOCTOR = "pi_doctor"

     const val MACHINE_TAG = "machine"

    const val DINOSAUR_TAG = "dinosaur"

    const val CHALLENGE_TAG = "challenge"

    /**
     * Every selection key begins with the value of CHALLENGE_TAG and differs only in its trailing
     * digit. A startsWith check on "challenge" therefore matches all nine values.
     */
    const val CHALLENGE_SELECT_CULTURE = "challenge1"

    const val CHALLENGE_SELECT_MACHINE = "challenge2"

    const val CHALLENGE_SELECT_ANIMAL = "challenge3"

    const val CHALLENGE_SELECT_OCEAN = "challenge4"

    const val CHALLENGE_SELECT_SPACE = "challenge5"

    const val CHALLENGE_SELECT_FOUNTAIN = "challenge6"

    const val CHALLENGE_SELECT_POND = "challenge7"

    const val CHALLENGE_SELECT_DINOSAUR = "challenge8"

    const val OCEAN_TAG = "ocean"

    const val SPACE_TAG = "space"
}
