package ch.srf.meteo

/*
 * Lines of MainContentLambda.invoke (after the Scaffold) that wait: MainViewModel has no
 * isSheetVisible, and the sheet's content (sheetContent) and the composable after it (H_2.a) are
 * in no file of the tree.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainContentLambda.mainSheet() {
        val isSheetVisible by activity.mainViewModel.isSheetVisible.collectAsState()
        // Remembered outside the visibility check so the sheet state outlives hiding and showing.
        // With partial expansion skipped, the sheet opens fully.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        if (isSheetVisible) {
            MeteoModalBottomSheet(sheetState, content = sheetContent)
            H_2.a(null, currentComposer, 0)
        }
}
