// Cast script (invented stand-in): finds the page's video and hands its address to the app.
(function () {
  var v = document.querySelector('video');
  if (v && window.cast) { window.cast.play(v.currentSrc || v.src, document.title); }
})();
