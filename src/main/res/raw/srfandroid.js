// Placeholder for the page script the web view injects for its srfandroid interface (not in the first commit).
