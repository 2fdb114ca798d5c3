#version 330

uniform sampler2D Sampler0;

in vec2 texCoord0;

out vec4 fragColor;

// Keeps the texture's shape and draws it flat white.
void main() {
    vec4 color = texture(Sampler0, texCoord0);
#ifdef ALPHA_CUTOUT
    if (color.a < ALPHA_CUTOUT) {
        discard;
    }
#endif
    fragColor = vec4(1.0, 1.0, 1.0, color.a);
}
