package crop

import com.yalantis.ucrop.UCropImageEngine

/** The image engine handed to UCrop for the picker's crop step. */
class UCropGlideEngine : UCropImageEngine
